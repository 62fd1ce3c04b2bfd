/*
 * Cancels a scheduled task by passing its integer id straight to TasksScheduler.cancel.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import com.welvotra.sdks.smartvoicekitcommons.utils.TasksScheduler

object ObserveRxBusCancelLambda : (Int) -> Unit {
    override fun invoke(taskId: Int) {
        TasksScheduler.cancel(taskId)
    }
}
