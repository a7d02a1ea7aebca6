package com.sydato.android.session_verification

import J3.o_2
import J3.s_2

/**
 * Adapts an error stream for retry handling by mapping each error through OnResumeErrorMapper.
 */
internal object OnResumeErrorsTransformer : (o_2<Throwable>) -> J3.s_2<*> {

    override fun invoke(errors: o_2<Throwable>): s_2<*> =
            errors.flatMap(OnResumeErrorMapper)
}
