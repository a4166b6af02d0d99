/* The module's pages: lists rows from the controllers, posts forms as "data" JSON, deletes by id. */
var msecure = {
    /* Fills tbody with one row per record: a checkbox with its id, then one cell per field. */
    fill: function (tbody, rows, fields, links) {
        tbody.innerHTML = '';
        (rows || []).forEach(function (row) {
            var tr = tbody.insertRow();
            var box = document.createElement('input');
            box.type = 'checkbox';
            box.value = row.id;
            tr.insertCell().appendChild(box);
            fields.forEach(function (f) {
                var v = row[f] == null ? '' : row[f];
                tr.insertCell().textContent = /Date$/.test(f) && v ? new Date(v).toLocaleString() : v;
            });
            (links || []).forEach(function (link) {
                var a = document.createElement('a');
                a.textContent = link.text;
                if (link.href) {
                    a.href = link.href(row);
                } else {
                    a.href = '#';
                    a.onclick = function () { link.click(row); return false; };
                }
                tr.insertCell().appendChild(a);
            });
        });
    },
    /* A paged list: load() shows page p.page of url() with the params of params(), or its failure in out; go(-1 or 1) turns pages. */
    pager: function (url, params, show, out) {
        var p = {page: 1, pages: 1};
        p.load = function () {
            msecure.list(url(), Object.assign({page: p.page, rows: 10}, params())).then(function (data) {
                p.pages = Math.max(1, Math.ceil((data.total || 0) / 10));
                out.textContent = p.page + ' / ' + p.pages + ' (' + (data.total || 0) + ')';
                if (data.flag) {
                    msecure.show(data, out);
                }
                show(data.rows);
            });
        };
        p.go = function (step) {
            p.page = Math.min(Math.max(1, p.page + step), p.pages);
            p.load();
        };
        window.addEventListener('pageshow', p.load);
        return p;
    },
    /* Loads the JSON of url with the given request params. */
    list: function (url, params) {
        return fetch(url + '?' + new URLSearchParams(params || {}), {cache: 'no-store'}).then(function (r) { return r.json(); });
    },
    /* The ids of the checked rows of tbody. */
    checked: function (tbody) {
        return Array.prototype.map.call(tbody.querySelectorAll('input:checked'), function (c) { return c.value; });
    },
    /* Posts ids as a JSON array to url and shows the flag in out. */
    remove: function (url, ids, out) {
        return fetch(url, {method: 'POST', headers: {'Content-Type': 'application/json'}, body: JSON.stringify(ids)})
            .then(function (r) { return r.json(); }).then(function (res) { msecure.show(res, out); });
    },
    /* Posts the form's fields as "data" JSON to url and shows the flag in out. */
    save: function (url, form, out) {
        var data = {};
        new FormData(form).forEach(function (value, key) { data[key] = value; });
        fetch(url, {method: 'POST', body: new URLSearchParams({data: JSON.stringify(data)})})
            .then(function (r) { return r.json(); }).then(function (res) {
                if (res.id) {
                    form.elements.id.value = res.id;
                }
                msecure.show(res, out);
            });
        return false;
    },
    show: function (res, out) {
        out.textContent = res.flag + (res.error ? ': ' + res.error : '');
    }
};
