/*
 * Evaluates one user-language condition. With UserLanguageEvaluation data, it tests the user's
 * language for string equality with value. Any other data yields false. The boolean is combined
 * through applyRule using the configured rule, or AND when the rule is NONE.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.modules

import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.Comparison
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.DefaultEventModule
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.EvaluationResult
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.ModuleType
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.Rule
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.evaluation.EvaluationData
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.evaluation.UserLanguageEvaluation

/**
 * This Module checks whether the user's language matches the configured value.
 */
internal class UserLanguageModule(
    override val value: String,
    override val comparison: Comparison,
    override val rule: Rule,
    override val rowNumber: Int
) : DefaultEventModule<String> {

    override fun defaultComparison(): Comparison {
        return Comparison.EQUAL
    }

    override fun defaultRule(): Rule {
        return Rule.AND
    }

    override suspend fun evaluate(evaluationData: EvaluationData): EvaluationResult {
        val result = if (evaluationData is UserLanguageEvaluation) {
            // The match is exact and case-sensitive: "en" matches neither "EN" nor "en-US".
            evaluationData.getUserLanguage() == value
        } else {
            false
        }
        return evaluationData.applyRule(result, rule.getOrDefault(defaultRule()))!!
    }

    override fun getType(): ModuleType {
        return ModuleType.USER_LANGUAGE
    }

    override fun getExtras(): Map<String, String> {
        return emptyMap()
    }
}
