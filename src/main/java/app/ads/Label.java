/*
 * Wraps one string, set at construction and left public.
 */
package app.ads;

public final class Label
{
	public String value = null;

	public Label(String value)
	{
		this.value = value;
	}
}
