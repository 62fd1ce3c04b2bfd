package com.lorrovia.sdk.ubform.db.dao.form

import kotlinx.coroutines.flow.Flow

/**
 * Form storage keyed by form id, with each form held as one string.
 */
internal interface FormDao {

    /**
     * Insert a form in the database.
     */
    fun saveForm(formId: String, formStr: String): Flow<Long>

    /**
     * Delete forms from the database in a transaction.
     *
     * @return the number of rows affected
     */
    fun deleteAllForms(): Flow<Int>

    /**
     * Retrieve a specific form from the database.
     */
    fun getForm(formId: String): Flow<String>
}
