// Stand-in for Realm's RealmResults (see Realm.java).
package io.realm;

public class RealmResults<E> extends java.util.ArrayList<E> {
}
