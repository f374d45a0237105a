/*
 * Mutable holder for an incoming notification envelope: an id, creation time, event type and
 * resource type as strings, plus the nested NotifyWxPayReqResVO resource block.
 */
package io.swagger.client;

public class NotifyWxPayReqVO {

    /**
     * The explicit null initialisers equal Java's default field values and change no behaviour.
     * Snake-case names carry through to bean property names such as create_time.
     */
    private String id=null;
    private String create_time=null;
    private String event_type=null;
    private String resource_type=null;

    private NotifyWxPayReqResVO resource = null;

    public String getCreate_time() {
        return create_time;
    }

    public String getEvent_type() {
        return event_type;
    }

    public String getId() {
        return id;
    }

    public NotifyWxPayReqResVO getResource() {
        return resource;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResource(NotifyWxPayReqResVO resource) {
        this.resource = resource;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }
}
