/*
 * The notes database: its queries, its schema and a factory that opens it on a driver.
 */
package com.module.notelycompose.database

import com.module.notelycompose.database.shared.NoteDatabaseImpl
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import database.NoteQueries

interface NoteDatabase : Transacter {
  val noteQueries: NoteQueries

  companion object {
    val Schema: SqlDriver.Schema
      get() = NoteDatabaseImpl.Schema

    operator fun invoke(driver: SqlDriver): NoteDatabase = NoteDatabaseImpl(driver)
  }
}
