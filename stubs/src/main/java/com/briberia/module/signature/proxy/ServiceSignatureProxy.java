// Stand-in for the iControl host's module class ServiceSignatureProxy: only the members the card code calls.
package com.briberia.module.signature.proxy;

public class ServiceSignatureProxy {
}
