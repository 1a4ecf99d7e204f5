/*
 * Describes the platform the app runs on.
 */
package com.module.notelycompose.platform

class Platform
