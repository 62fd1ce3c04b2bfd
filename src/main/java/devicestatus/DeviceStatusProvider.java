package devicestatus;

/**
 * The type PresenterBindingModule binds DeviceStatusInput as (DeviceStatusFactory).
 */
public interface DeviceStatusProvider {
}
