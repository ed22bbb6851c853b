// Stand-in for the iControl host's RALMClass: only the members the card code calls.
package com.briberia.module.ralm;

public class RALMClass implements com.briberia.module.ralm.interfaces.RALMInterface {
    public RALMClass(Object a0) { }
    public RALMClass() { }
}
