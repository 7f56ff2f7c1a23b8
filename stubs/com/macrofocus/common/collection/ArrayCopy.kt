// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.collection

fun arraycopy(src: IntArray, srcPos: Int, dest: IntArray, destPos: Int, length: Int) {
    System.arraycopy(src, srcPos, dest, destPos, length)
}
