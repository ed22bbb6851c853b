// Stand-in for the iControl host's signature proxy class, named in codebase lists: only the members the card code calls.
package com.briberia.module.signature.proxy;

public class ServiceSignatureProxy {
}
