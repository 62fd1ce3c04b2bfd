/*
 * Evaluates one time-spent condition. With TimeSpentEvaluation data, it reads the total time in
 * the configured unit and classes it against value as GREATER or LOWER. The evaluation data then
 * applies the comparison, with NONE falling back to LOWER_THAN. Any other data counts as false.
 * The boolean then goes through applyRule with the configured rule, or AND when the rule is NONE.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.modules

import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.Comparison
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.ComparisonResult
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.DefaultEventModule
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.EvaluationResult
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.ModuleType
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.Rule
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.TimeUnit
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.evaluation.EvaluationData
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.evaluation.TimeSpentEvaluation

/**
 * This Module checks the time the user spent in the application.
 */
internal class TimeSpentModule(
    override val value: Long,
    override val comparison: Comparison,
    override val rule: Rule,
    override val rowNumber: Int,
    private val unit: TimeUnit
) : DefaultEventModule<Long> {

    override fun defaultComparison(): Comparison {
        return Comparison.LOWER_THAN
    }

    override fun defaultRule(): Rule {
        return Rule.AND
    }

    override suspend fun evaluate(evaluationData: EvaluationData): EvaluationResult {
        val applyComparison = if (evaluationData !is TimeSpentEvaluation) false else {
            val totalTimeSpent = evaluationData.getTotalTimeSpent(unit)
            // A total equal to value reports GREATER, never an equal result: with value 10 and a
            // total of 10, GREATER is passed even under the default LOWER_THAN.
            evaluationData.applyComparison(
                if (totalTimeSpent >= value) ComparisonResult.GREATER else ComparisonResult.LOWER,
                comparison.getOrDefault(defaultComparison())
            )
        }
        // The !! throws NullPointerException if applyRule returns null.
        return evaluationData.applyRule(applyComparison, rule.getOrDefault(defaultRule()))!!
    }

    override fun getType(): ModuleType {
        return ModuleType.TIME_SPENT
    }

    override fun getExtras(): Map<String, String> {
        // The unit is stored under the TIMEUNIT key as the constant name, such as MINUTE, not its
        // lowercase type string.
        return mapOf(TIMEUNIT to unit.name)
    }

    companion object {
        const val TIMEUNIT = "timeunit"
    }
}
