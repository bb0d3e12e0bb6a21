/*
 * Signals an unacceptable backup, optionally carrying the underlying failure as its cause.
 */
package com.norvelio.weight_loss_calculator.backup

class InvalidBackupException(message: String, cause: Throwable? = null) : Exception(message, cause)
