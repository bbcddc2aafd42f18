// Stand-in for Realm's @PrimaryKey.
package io.realm.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
}
