/*
 * A list of URIs that keeps their order and duplicates in an ArrayList and mirrors the distinct
 * values in a HashSet, so contains answers from the set. Elements are cast to URI, so adding a
 * non-URI throws ClassCastException.
 */
package httpclient;

import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import java.net.URI;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;

@NotThreadSafe
public final class UriList extends AbstractList<Object> {
	public final HashSet uniqueUris = new HashSet();
	public final ArrayList uris = new ArrayList();

	@Override
	public final void add(int index, Object object) {
		URI uri = (URI)object;
		uris.add(index, uri);
		uniqueUris.add(uri);
	}

	/**
	 * Removing one copy of a duplicate also drops it from the set; for [a, a], removing index 0
	 * leaves list [a] and set {}, the sizes 1 and 0 differ, and addAll restores {a}.
	 */
	@Override
	public final Object remove(int index) {
		URI oldObject = (URI)uris.remove(index);
		uniqueUris.remove(oldObject);
		if (uris.size() != uniqueUris.size()) {
			uniqueUris.addAll(uris);
		}

		return oldObject;
	}

	/**
	 * The same size check repairs the set when the replaced URI still appears elsewhere in the
	 * list.
	 */
	@Override
	public final Object set(int index, Object object) {
		URI uri = (URI)object;
		URI oldObject = (URI)uris.set(index, uri);
		uniqueUris.remove(oldObject);
		uniqueUris.add(uri);
		if (uris.size() != uniqueUris.size()) {
			uniqueUris.addAll(uris);
		}

		return oldObject;
	}

	@Override
	public final boolean contains(Object object) {
		return uniqueUris.contains(object);
	}

	@Override
	public final Object get(int index) {
		return uris.get(index);
	}

	@Override
	public final int size() {
		return uris.size();
	}

}
