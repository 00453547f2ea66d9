/*
 * Memberless open base class that the alert and banner log records extend.
 */
package com.fendaria.follow.presentation.utils.bulkdata

open class BulkDataLogModel
