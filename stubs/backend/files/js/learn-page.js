// Script of the learn pages of the backend stand-in (stubs/backend), which a my-courses card opens: through the app's
// JS bridge (window.NK12, which the app injects) it gives the app the page's title and opens the course's learning detail.
(function () {
  var termId = Number(location.pathname.split('/').pop());
  function ready(f) { window.NK12 ? f() : setTimeout(function () { ready(f); }, 50); }
  ready(function () { NK12.call('page:setTitle', {title: document.body.dataset.title}); });
  document.getElementById('outline').onclick = function () { NK12.call('page:gotoMyStudyDetail', {termId: termId}); };
})();
