/*
 * Part of the Scarlet 0.2 stand-in (see ../../Scarlet.kt). The stand-in's @Receive methods always
 * return RxJava 2 Flowables, so this factory only names the choice.
 */
package com.tinder.scarlet.streamadapter.rxjava2

class RxJava2StreamAdapterFactory
