/*
 * A Gson TypeToken subclass that captures the generic type List<UserProfile> so it can be used
 * when deserializing. The FetchPeopleTask passed to the constructor is ignored.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.jalveza.swingerscuddles.activities.Activity_Principal;

import java.util.List;

import app.match.model.UserProfile;

public class PrincipalListTypeToken extends TypeToken<List<UserProfile>>
{
	public PrincipalListTypeToken(final Activity_Principal.FetchPeopleTask owner)
	{
	}
}
