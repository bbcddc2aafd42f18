/*
 * Holds the server base address and the gallery-list endpoint built from it.
 */
package com.welnevan.bklbe.Helper;

public class URLS {
    public static final String mainUrl = "http://gallery-server.example/";
    public static final String allMeidaUrl = mainUrl + "get_all_gallery.php";
}
