// Stand-in for the iControl host's ThumbnailClass: only the members the card code calls.
package com.briberia.module.thumbnail;

public class ThumbnailClass implements com.briberia.module.thumbnail.interfaces.ThumbnailInterface {
    public ThumbnailClass(Object a0) { }
    public ThumbnailClass() { }
}
