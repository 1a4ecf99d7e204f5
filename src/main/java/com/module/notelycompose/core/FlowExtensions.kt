/*
 * Turns a SQLDelight query into a flow that emits its rows again whenever a write notifies it.
 */
package com.module.notelycompose.core

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import com.squareup.sqldelight.runtime.coroutines.asFlow as queryFlow

fun <T : Any> Query<T>.asFlow(): Flow<List<T>> = queryFlow().mapToList(Dispatchers.IO)
