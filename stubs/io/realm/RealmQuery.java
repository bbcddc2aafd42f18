// Stand-in for Realm's RealmQuery.
package io.realm;

import java.util.stream.Collectors;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /**
     * Fills a detached list once, whereas Realm's results are live.
     */
    public RealmResults<E> findAll() {
        return Realm.rows.values().stream().filter(clazz::isInstance).map(clazz::cast)
                .collect(Collectors.toCollection(RealmResults::new));
    }
}
