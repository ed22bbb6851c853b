// Stand-in for the iControl host's ModuleStarter: only the members the card code calls.
package com.briberia.densite.core.services;

public class ModuleStarter {
    public static java.lang.Object[] create(java.lang.Object a0, int a1, int a2, java.lang.String a3, int a4, java.lang.String a5, java.lang.String a6) { return null; }
}
