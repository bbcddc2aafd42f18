// Stand-in for Realm's RealmObject.
package io.realm;

public abstract class RealmObject {
    /**
     * Removes the row by class and primary key even for an object Realm never managed; Realm
     * throws in that case.
     */
    public final void deleteFromRealm() {
        Realm.rows.remove(Realm.key(this));
    }
}
