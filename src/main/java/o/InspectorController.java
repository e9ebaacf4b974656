package o;

/** The inspector that a colour was picked in (ColorPickerInspectorView.read). */
public interface InspectorController {
}
