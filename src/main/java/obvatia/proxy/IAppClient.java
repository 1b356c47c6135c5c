package obvatia.proxy;

/** Handed in by the web application that uses the library. */
public interface IAppClient {

  String getClientVersion();
}
