package com.lorrovia.sdk.ubform.db.dao.form

import android.database.sqlite.SQLiteDatabase

import kotlinx.coroutines.flow.Flow

/**
 * Enables use of forms stored in local database.
 *
 * @param db Underlying SQLiteDatabase DB
 * @param formDataSource Underlying SQL source
 * @constructor Creates a form dao.
 */
internal class FormDaoImpl(private val db: SQLiteDatabase, private val formDataSource: FormDataSource) :
    FormDao {

    /**
     * Each method passes the held db to formDataSource, so every form call uses this one database.
     */
    override fun deleteAllForms(): Flow<Int> {
        return formDataSource.deleteAll(db)
    }

    override fun getForm(formId: String): Flow<String> {
        return formDataSource.getFormById(db, formId)
    }

    override fun saveForm(formId: String, formStr: String): Flow<Long> {
        return formDataSource.insert(db, formId, formStr)
    }
}
