/*
 * Builds support-ticket data for the Zendesk SDK from user input plus values read through the
 * injected SupportDataSource. createUserIdentity sets an anonymous name-and-email identity on the
 * shared Zendesk instance. createTicket fills a CreateRequest with the form id, custom fields and
 * tags. getUserFieldsData maps three ids by fixed keys.
 */
package unnamed

import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.CustomField

class ReportTicketUseCase(
        private val dataSource: SupportDataSource
) {

    fun createUserIdentity(name: String, email: String) {
        val identity = AnonymousIdentity.Builder()
                .withNameIdentifier(name)
                .withEmailIdentifier(email)
                .build()
        // Sets the identity on the Zendesk singleton, so it applies to later SDK calls through
        // that instance.
        Zendesk.INSTANCE.setIdentity(identity)
    }

    suspend fun createTicket(
        name: String,
        email: String,
        title: String,
        message: String,
        anchorfreeId: Long
    ): CreateRequest {
        // Builds and returns the request without sending it.
        return CreateRequest().apply {
            ticketFormId = TICKET_FORM_ID
            subject = title
            description = message
            // Custom field ids of the support ticket form
            customFields = listOf(
                CustomField(35330248L, name),
                CustomField(35331128L, email),
                CustomField(62422388L, dataSource.getVelvitraId()),
                CustomField(114099342634L, dataSource.getAppVersion()),
                CustomField(114102271314L, dataSource.getDeviceId()),
                CustomField(114102841833L, dataSource.getPackageName()),
                CustomField(114099022554L, anchorfreeId),
                CustomField(360044205394L, dataSource.getAppsFlyerId()),
                CustomField(360044164333L, dataSource.getAdvertisingId()))
            // Device id, app version and package name appear both as tags and as custom fields.
            tags = listOf(dataSource.getAppName(),
                    dataSource.getLocale(),
                    dataSource.getCountry(),
                    dataSource.getDeviceId(),
                    dataSource.getAppVersion(),
                    dataSource.getPackageName())
        }
    }

    suspend fun getUserFieldsData(): Map<String, String> {
        return mapOf(
            "advertising_id" to dataSource.getAdvertisingId(),
            "appsflyer_id" to dataSource.getAppsFlyerId(),
            "velvitra_id" to dataSource.getVelvitraId()
        )
    }


    private companion object Constants {
        /**
         * The value exceeds Int range, so it is a Long.
         */
        private const val TICKET_FORM_ID = 114093967273
    }
}
