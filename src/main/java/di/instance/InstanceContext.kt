/*
 * Bundles what one bean lookup needs: the logger, the Koin scope, the target class id and an
 * optional qualifier and parameters.
 */
package di.instance

import app.identity.QualifierProvider
import app.request2.ApiParameters
import di.format.ClassIdFormatter
import di.koin.KoinScope
import di.type.ClassId
import logging2.Logger

internal class InstanceContext(
    val logger: Logger,
    val scope: KoinScope,
    val clazz: ClassId,
    val qualifier: QualifierProvider? = null,
    val parameters: ApiParameters? = null,
) {
    /**
     * Log label built from the formatted class id and the qualifier; a null qualifier prints as
     * null.
     */
    val description = "t:'${ClassIdFormatter.format(clazz)}' - q:'$qualifier'"
}
