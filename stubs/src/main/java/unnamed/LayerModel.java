/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the model of a layer (model.layer.Layer). */
package unnamed;

public class LayerModel {
    private final String refId;

    public LayerModel(String refId) {
        this.refId = refId;
    }

    public String getRefId() {
        return refId;
    }
}
