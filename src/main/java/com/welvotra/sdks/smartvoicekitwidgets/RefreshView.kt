/*
 * Receives pull progress, refreshing and end-of-refresh state from the container, and starts or
 * stops the indicator's own animations.
 */
package com.welvotra.sdks.smartvoicekitwidgets

interface RefreshView {
    fun setEndOfRefreshing(value: Boolean)
    
    fun setPercent(percent: Float)
    
    fun setRefreshing(refreshing: Boolean)
    
    fun offsetTopAndBottom(offset: Float)
    
    /**
     * Start animations
     */
    fun start()
    
    /**
     * Stop animations
     */
    fun stop()
}
