package com.fenlalor.app.event

/** Posted on "editPrice" when a service's price is edited: the price as typed, the service, its state and list row. */
class EditServicePriceEvent {
    var servicePrice: String? = null
    var serviceId: Int? = null
    var state: Int? = null
    var position: Int = 0
}
