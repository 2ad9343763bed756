// The page side of the app's JS bridge, which BaseWebView injects into every page. The app's object is
// window.nk12 (JsApi): a page sends it {action, params, callback} and the app answers with the events
// NK12DidReceiveNativeCallback (detail: callback, response, error) and NK12DidReceiveNativeBroadcast
// (detail: method, response).
(function () {
  if (window.NK12 || !window.nk12) return;
  var seq = 0, callbacks = {}, listeners = {};
  window.NK12 = {
    // Sends action with its params; cb(response, error) runs when the app answers.
    call: function (action, params, cb) {
      var id = cb ? 'cb' + (++seq) : '';
      if (cb) callbacks[id] = cb;
      window.nk12.didReceiveMessage(JSON.stringify({action: action, params: params || {}, callback: id}));
    },
    // Runs handler(response) for each broadcast of that name from the app.
    on: function (method, handler) {
      (listeners[method] = listeners[method] || []).push(handler);
    }
  };
  window.addEventListener('NK12DidReceiveNativeCallback', function (e) {
    var cb = callbacks[e.detail.callback];
    if (!cb) return;
    delete callbacks[e.detail.callback];
    cb(e.detail.response, e.detail.error);
  });
  window.addEventListener('NK12DidReceiveNativeBroadcast', function (e) {
    (listeners[e.detail.method] || []).forEach(function (handler) { handler(e.detail.response); });
  });
})();
