/**
	The remote hook of an administration console, handed to the server with setAdministratorHook.
*/
public interface Administrator extends java.rmi.Remote
{
}
