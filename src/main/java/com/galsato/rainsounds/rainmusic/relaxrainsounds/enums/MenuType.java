/*
 * Three kinds of menu entries: a header, a footer and list items.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.enums;

public enum MenuType {
    HEADER,
    FOOTER,
    LIST
}
