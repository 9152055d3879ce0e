/*
 * Contract for the product role: getters for IDs, versions, secret and URLs, setters for update
 * type and zone, plus reset and lifecycle hooks.
 */
package product;

/**
 * The "product" role: product and package parameters.
 */
public interface ProductDelegate {
    String getInformUrl();

    String getMinVersion();

    String getOnlinePackageVersion();

    int getPackageID();

    String getPackageParam(String key);

    String getPackageVersion();

    String getPatchUrl();

    String getPatchVersion();

    int getProductID();

    String getProductSecret();

    String getShareUrl();

    int getUpdateType();

    String getUpdateUrl();

    /**
     * The boxed Integer lets this return null, while setZoneID takes a plain int.
     */
    Integer getZoneID();

    boolean isUseHor();

    boolean isUseInner();

    void setUpdateType(int type);

    void setZoneID(int zoneId);

    void showProductInit();

    void setChannel(String channel);

    void reset();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();
}
