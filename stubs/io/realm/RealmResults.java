// Stand-in for Realm's RealmResults.
package io.realm;

/**
 * A plain ArrayList, not a live Realm-backed view.
 */
public class RealmResults<E> extends java.util.ArrayList<E> {
}
