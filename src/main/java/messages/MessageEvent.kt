package messages

/**
 * Event with a type name and a text payload, both set after construction; the task-list editor
 * posts "checklist_update_event" with the saved list as JSON.
 */
class MessageEvent {
    var type: String? = null
    var data: String? = null
}
