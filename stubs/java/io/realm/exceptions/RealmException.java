/*
 * Stand-in for realm-java 0.80.x io.realm.exceptions.RealmException (not served by any registry):
 * the unchecked exception the Realm runtime and the generated proxies throw.
 */
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
