package unnamed;

import com.octo.android.robospice.request.SpiceRequest;

import java.util.ArrayList;

/**
 * A robospice request whose work is loadInBackground(), run on the spice service's thread.
 */
public abstract class ListLoader extends SpiceRequest<ArrayList> {

    public ListLoader(Class<ArrayList> resultType) {
        super(resultType);
    }

    public abstract Object loadInBackground();

    @Override
    public ArrayList loadDataFromNetwork() {
        return (ArrayList) loadInBackground();
    }
}
