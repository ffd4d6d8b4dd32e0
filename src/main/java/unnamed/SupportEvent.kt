/*
 * Two separate sealed families: TicketState reports the form's validation result or the send
 * outcome, with Error carrying a reason text, and LoadingState says whether a send is under way. A
 * when over either family can be exhaustive without an else branch.
 */
package unnamed

/**
 * What the support screen shows: the state of the ticket form and whether a ticket is being sent.
 */
sealed class SupportEvent {

    sealed class TicketState : SupportEvent() {
        object Ready : TicketState()
        object NameRequired : TicketState()
        object EmailRequired : TicketState()
        object EmailInvalid : TicketState()
        object SubjectRequired : TicketState()
        object MessageRequired : TicketState()
        object Success : TicketState()
        object Failure : TicketState()
        data class Error(val reason: String) : TicketState()
    }

    sealed class LoadingState : SupportEvent() {
        object Idle : LoadingState()
        object Sending : LoadingState()
    }
}
