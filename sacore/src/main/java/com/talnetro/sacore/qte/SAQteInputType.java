/*
 * Selects which player input drives a QTE; builders default to KEY_F.
 */
package com.talnetro.sacore.qte;

public enum SAQteInputType {
    KEY_F,
    RIGHT_CLICK
}
