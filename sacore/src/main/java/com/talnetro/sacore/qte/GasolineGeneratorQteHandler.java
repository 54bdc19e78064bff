/*
 * Holds an empty static register hook; it cannot be instantiated.
 */
package com.talnetro.sacore.qte;

public final class GasolineGeneratorQteHandler {
    private GasolineGeneratorQteHandler() {
    }

    public static void register() {
    }
}
