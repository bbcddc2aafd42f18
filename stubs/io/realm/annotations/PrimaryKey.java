// Stand-in for Realm's @PrimaryKey (see ../Realm.java).
package io.realm.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
}
