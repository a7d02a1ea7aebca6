package com.sydato.rest.rest

import com.sydato.models.GBPermission

/**
 * The guide permissions a request needs; a 403 answer to it means the user lost them, which
 * GuideInterceptor reports.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class UsesGuidePermissions(vararg val permissions: GBPermission)
