/*
 * Orders UserProfile objects by the natural order of their getDistancia values. The
 * FetchCouplesTask passed to the constructor is not stored.
 */
package app.listeners;

import com.jalveza.swingerscuddles.activities.Activity_Principal;

import java.util.Comparator;

import app.match.model.UserProfile;

public class PrincipalComparator implements Comparator
{
	public PrincipalComparator(final Activity_Principal.FetchCouplesTask owner)
	{
	}
	
	@Override
	public int compare(Object lhs, Object rhs)
	{
		// The Comparator is raw, so every element compared must be a UserProfile or these casts
		// throw.
		final UserProfile first = (UserProfile) lhs;
		final UserProfile second = (UserProfile) rhs;
		
		return first.getDistancia().compareTo(second.getDistancia());
	}
}
