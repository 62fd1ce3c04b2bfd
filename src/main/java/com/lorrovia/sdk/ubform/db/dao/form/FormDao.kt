package com.lorrovia.sdk.ubform.db.dao.form

import kotlinx.coroutines.flow.c_2

/**
 * Form storage keyed by form id, with each form held as one string.
 */
internal interface FormDao {

    /**
     * Insert a form in the database.
     */
    fun saveForm(formId: String, formStr: String): c_2<Long>

    /**
     * Delete forms from the database in a transaction.
     *
     * @return the number of rows affected
     */
    fun deleteAllForms(): c_2<Int>

    /**
     * Retrieve a specific form from the database.
     */
    fun getForm(formId: String): c_2<String>
}
