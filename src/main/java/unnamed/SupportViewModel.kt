/*
 * Runs a support form. It checks the fields, then gets a subscriber id from the VPN controller,
 * then sends user fields to Zendesk with retries, and then files a ticket. Progress and results go
 * out through two LiveData streams. Each step starts only from the success callback of the step
 * before it. Every failure path sets loading back to Idle and posts a failure or error ticket
 * state. The retry counter is shared state that is reset at the start of each send.
 */
package unnamed

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.anchorfree.vpnsdk.exceptions.VpnException
import com.appsflyer.AppsFlyerLib
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.SupportEvent.LoadingState
import unnamed.SupportEvent.TicketState
import zendesk.core.Zendesk
import zendesk.support.Request
import zendesk.support.Support

class SupportViewModel(private val vpnManager: VpnController, private val useCase: ReportTicketUseCase) : ViewModel() {

    /**
     * Builds the default controller and use case from a Context for callers that don't inject
     * them.
     */
    constructor(context: Context) : this(
        VpnController.requireInstance(),
        ReportTicketUseCase(SupportDataSource(context, BillingManager.getInstance(), AppsFlyerLib.getInstance()))
    )

    /**
     * Runs on the main dispatcher, so LiveData values set inside launched coroutines are assigned
     * on the main thread. SupervisorJob keeps one failed child from cancelling its siblings.
     */
    private var modelViewScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val _ticketState = MutableLiveData<SupportEvent.TicketState>()
    private val _loadingState = MutableLiveData<SupportEvent.LoadingState>()

    val loadingState: LiveData<SupportEvent.LoadingState> get() = _loadingState
    val ticketState: LiveData<SupportEvent.TicketState> get() = _ticketState

    /**
     * Resets both states so the form starts Ready and not loading.
     */
    fun onViewCreated() {
        _ticketState.value = TicketState.Ready
        _loadingState.value = LoadingState.Idle
    }

    private fun onSendTicketSuccess() {
        _loadingState.value = LoadingState.Idle
        _ticketState.value = TicketState.Success
    }

    /**
     * A null response, as passed when a provider is missing, gives the reason "Unknown".
     */
    private fun onSendTicketError(response: ErrorResponse?) {
        _loadingState.value = LoadingState.Idle
        _ticketState.value = TicketState.Error(response?.reason ?: "Unknown")
    }

    private fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun onSendReportClicked(name: String, email: String, subject: String, message: String) {
        // Each failed check overwrites the state, so only the last failure shows. For example, a
        // blank name and a blank message end as MessageRequired.
        _ticketState.value = TicketState.Ready
        if (name.isBlank()) _ticketState.value = TicketState.NameRequired
        if (email.isBlank()) _ticketState.value = TicketState.EmailRequired
        else if (!isEmailValid(email)) _ticketState.value = TicketState.EmailInvalid
        if (subject.isBlank()) _ticketState.value = TicketState.SubjectRequired
        if (message.isBlank()) _ticketState.value = TicketState.MessageRequired
        // Only a form that passed every check above is still Ready and gets sent.
        if (_ticketState.value == TicketState.Ready) {
            _loadingState.value = LoadingState.Sending
            vpnManager.getSubscriberId(object : VpnController.SubscriberIdCallback {
                override fun onSuccess(subscriberId: Long) {
                    modelViewScope.launch {
                        // Resetting here gives each send its own full retry budget.
                        retryCount = 0
                        sendUserFields(name, email) {
                            sendTicket(name, email, subject, message, subscriberId) {
                                onSendTicketSuccess()
                            }
                        }
                    }
                }

                override fun onError(error: VpnException) {
                    // A failed subscriber id lookup ends the send as Failure, which carries no
                    // reason, unlike Error.
                    _loadingState.value = LoadingState.Idle
                    _ticketState.value = TicketState.Failure
                }
            })
        }
    }

    private fun sendTicket(name: String,
                           email: String,
                           subject: String,
                           message: String,
                           anchorfreeId: Long,
                           onSent: (Unit) -> Unit): Job {
        return modelViewScope.launch {
            useCase.createUserIdentity(name, email)
            val provider = Support.INSTANCE.provider()?.requestProvider()
            // A missing Zendesk request provider ends the send as an Error with reason "Unknown".
            if (provider == null) {
                onSendTicketError(null)
                return@launch
            }
            val ticket = useCase.createTicket(name, email, subject, message, anchorfreeId)
            provider.createRequest(ticket, object : ZendeskCallback<Request>() {
                override fun onError(errorResponse: ErrorResponse?) {
                    onSendTicketError(errorResponse)
                }

                override fun onSuccess(request: Request?) {
                    onSent(Unit)
                }
            })
        }
    }

    /**
     * Counts setUserFields retries across the recursive calls through deferredSendUserField.
     */
    private var retryCount = 0
    private fun deferredSendUserField(name: String, email: String, onSuccess: (Unit) -> Unit) {
        sendUserFields(name, email, onSuccess)
    }

    private fun sendUserFields(name: String, email: String, onSuccess: (Unit) -> Unit): Job {
        return modelViewScope.launch {
            useCase.createUserIdentity(name, email)
            val userProvider = Zendesk.INSTANCE.provider()?.userProvider()
            if (userProvider == null) {
                onSendTicketError(null)
                return@launch
            }
            val userFields = useCase.getUserFieldsData()
            userProvider.setUserFields(userFields, object : ZendeskCallback<Map<String, String>>() {
                override fun onError(errorResponse: ErrorResponse?) {
                    // Retry up to three times, waiting a little longer after each failure
                    modelViewScope.launch {
                        // Failures at counts 0, 1 and 2 wait 500, 1000 and 1500 ms and retry. The
                        // next failure, at count 3, reports the error, so there are at most four
                        // attempts.
                        if (retryCount >= 3) onSendTicketError(errorResponse)
                        else {
                            retryCount++
                            delay(retryCount * 500L)
                            deferredSendUserField(name, email, onSuccess)
                        }
                    }
                }

                override fun onSuccess(t: Map<String, String>?) {
                    // The ticket step passed in by onSendReportClicked runs only after the user
                    // fields are stored.
                    onSuccess.invoke(Unit)
                }
            })
        }
    }
}
