package subpackage;

/**
 * What the game passes to checkSubPackage; the check itself reads nothing from it.
 */
public class SubPackageInfo {
}
