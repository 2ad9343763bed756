// Script of the course pages of the backend stand-in (stubs/backend): through the app's JS bridge (window.NK12, which
// the app injects) it gives the app the page's title and what to share, and offers a share, a poster, the handout and a buy
// (an order for the page's course, then the app's pay screen).
(function () {
  var page = document.body.dataset;
  var share = {shareTitle: page.title, shareDesc: page.desc, shareImage: location.origin + '/files/img/start-ad.png',
    shareUrl: location.href};
  function ready(f) { window.NK12 ? f() : setTimeout(function () { ready(f); }, 50); }
  ready(function () {
    NK12.call('page:setTitle', {title: page.title});
    NK12.call('page:setShareInfo', share);
  });
  document.getElementById('share').onclick = function () { NK12.call('page:doShare', share); };
  document.getElementById('poster').onclick = function () {
    var canvas = document.createElement('canvas');
    canvas.width = 300; canvas.height = 160;
    var g = canvas.getContext('2d');
    g.fillStyle = '#2f7bf6'; g.fillRect(0, 0, 300, 160);
    g.fillStyle = '#fff'; g.font = '20px sans-serif'; g.fillText(page.title, 20, 85);
    NK12.call('page:saveImage', {imageData: canvas.toDataURL('image/png')}, function (answer) {
      document.getElementById('status').textContent = answer.errorMsg;
    });
  };
  document.getElementById('handout').onclick = function () {
    NK12.call('page:download', {url: location.origin + '/files/doc/web-handout.pdf', type: 'pdf', filename: page.title, share: 1});
  };
  document.getElementById('buy').onclick = function () {
    NK12.call('account:token', {}, function (answer) {
      fetch('/edu/api/v1/order', {method: 'POST', headers: {token: answer.token},
        body: JSON.stringify({termId: Number(location.pathname.split('/').pop())})})
        .then(function (r) { return r.json(); }).then(function (r) {
          if (r.code === 0) NK12.call('page:map', {path: 'pay', params: {id: r.result.orderId}});
          else document.getElementById('status').textContent = r.message;
        });
    });
  };
})();
